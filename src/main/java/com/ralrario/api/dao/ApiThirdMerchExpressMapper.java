/*
 * Third-party merchant express rows, with a lookup of one row by its express code.
 */
package com.ralrario.api.dao;

import com.ralrario.api.entity.ThirdMerchExpressVo;
import com.ralrario.manager.dao.BaseDao;

import org.springframework.stereotype.Service;

@Service
public interface ApiThirdMerchExpressMapper extends BaseDao<ThirdMerchExpressVo> {
    /**
     * Single-row result: null when the code is unknown, and MyBatis fails if several rows match.
     */
    ThirdMerchExpressVo getThirdMerchExpressByThirdCode(String expressCode);

}
