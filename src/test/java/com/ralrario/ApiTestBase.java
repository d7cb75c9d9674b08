package com.ralrario;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The program on a real server (random port) over a database of its own, made fresh once per test run and emptied
 * before each test; the stand-ins of stubs/ run beside it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/${test.db:ralrario_mall_test}?useUnicode=true&characterEncoding=utf8&allowMultiQueries=true")
public abstract class ApiTestBase {

    /**
     * Same default as the ${test.db:...} placeholder of the datasource URL, so the database
     * dropped here is the one the program connects to.
     */
    static final String DB = System.getProperty("test.db", "ralrario_mall_test");

    static {
        // Runs once, when the class loads and before the Spring context starts. It connects to the
        // server without a database, as root with an empty password.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
             Statement st = c.createStatement()) {
            // Drops everything a previous run left behind.
            st.execute("DROP DATABASE IF EXISTS " + DB);
            // utf8mb4 lets the Chinese names used by the tests be stored and read back unchanged.
            st.execute("CREATE DATABASE " + DB + " DEFAULT CHARACTER SET utf8mb4");
            // The stubs start in the same block, so a failure here, or in the database setup,
            // makes the class fail to load.
            standin.Stubs.startAll();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    private PlatformTransactionManager transactionManager;

    @BeforeEach
    void emptyTables() {
        // Lists the tables from information_schema, so newly added tables are emptied too.
        // TRUNCATE also resets auto-increment counters, so generated ids start at 1 again in each
        // test.
        for (String table : jdbc.queryForList("SELECT table_name FROM information_schema.tables WHERE table_schema = ?", String.class, DB)) {
            jdbc.execute("TRUNCATE TABLE " + table);
        }
    }

    /** A user with a valid token; returns the user id. */
    protected long userWithToken(String token) {
        jdbc.update("INSERT INTO mall_user (username, mobile) VALUES ('tester', '13800000000')");
        long userId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Expires a day ahead, so the token stays valid for the whole test.
        jdbc.update("INSERT INTO mall_user_token (user_id, token, expire_time, update_time) VALUES (?, ?, DATE_ADD(NOW(), INTERVAL 1 DAY), NOW())", userId, token);
        return userId;
    }

    /** A request with the token header and a JSON body (or none); the answer as a Map. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> call(HttpMethod method, String url, String token, Object jsonBody) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // With no token the header is left out entirely, which is how the tests send an
        // unauthenticated call.
        if (token != null) {
            headers.set("token", token);
        }
        // Returns only the body. Tests read errno or code there, not the HTTP status.
        return rest.exchange(url, method, new HttpEntity<>(jsonBody, headers), Map.class).getBody();
    }

    /**
     * Runs first in a transaction that stays open while second runs on another thread, commits it a second later, and
     * returns what second gave: two requests at the same time, the first one ahead. If first fails, its transaction is
     * rolled back, so it does not stay bound to this thread for the next tests.
     */
    protected <T> T whileAnotherIsOpen(Runnable first, Supplier<T> second) throws Exception {
        // The transaction is bound to this thread. Writes made on this thread in first join it,
        // and second, on a pool thread, does not see them until the commit.
        TransactionStatus tx = transactionManager.getTransaction(new DefaultTransactionDefinition());
        try {
            first.run();
            CompletableFuture<T> other = CompletableFuture.supplyAsync(second);
            // Gives second a second to start and reach the rows first holds. If it gets there
            // later, it simply runs after the commit.
            Thread.sleep(1000);
            transactionManager.commit(tx);
            // After the commit the transaction is completed, so a timeout here leaves nothing for
            // the finally block to roll back.
            return other.get(30, TimeUnit.SECONDS);
        } finally {
            // Only reached incomplete when first, supplyAsync or the sleep threw before the
            // commit.
            if (!tx.isCompleted()) {
                transactionManager.rollback(tx);
            }
        }
    }
}
