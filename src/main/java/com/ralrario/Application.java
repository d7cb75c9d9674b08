/*
 * Starts the Spring Boot application and registers as MyBatis mappers the interfaces in the three
 * listed dao packages.
 */
package com.ralrario;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类：controllers, services and mappers under com.ralrario (api, common, manager)
 */
@SpringBootApplication
@MapperScan({"com.ralrario.api.dao", "com.ralrario.api.fromcomm.dao", "com.ralrario.manager.dao"})
public class Application {

    public static void main(String[] args) {
        // Passing args on lets command-line options reach the Spring environment.
        SpringApplication.run(Application.class, args);
    }
}
