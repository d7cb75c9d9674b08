package com.ralrario.api.dao;

import com.ralrario.api.entity.SysPrinterVo;
import com.ralrario.manager.dao.BaseDao;

import org.springframework.stereotype.Component;

/**
 * 打印对象
 */

@Component
public interface ApiSysPrinterMapper extends BaseDao<SysPrinterVo>{


}
