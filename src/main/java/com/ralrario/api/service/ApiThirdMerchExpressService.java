/*
 * Resolves a third-party merchant code to its express record with a single mapper call and no
 * logic of its own.
 */
package com.ralrario.api.service;

import com.ralrario.api.dao.ApiThirdMerchExpressMapper;
import com.ralrario.api.entity.ThirdMerchExpressVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApiThirdMerchExpressService {

    @Autowired
    private ApiThirdMerchExpressMapper apiThirdMerchExpressMapper;

    /**
     * Whatever the mapper returns for the code is passed back to the caller unchanged.
     */
    public ThirdMerchExpressVo getThirdMerchExpressByThirdCode(String thirdPartyMerchCode) {
        return apiThirdMerchExpressMapper.getThirdMerchExpressByThirdCode(thirdPartyMerchCode);
    }
}
