package com.ralrario.api.dao.pingan;

import com.ralrario.manager.manager.pingan.dto.PinganResponseDto;

/**
 * ApiPinganResponseMapper ( 平安接口响应记录 ); does not extend BaseDao.
 */
public interface ApiPinganResponseMapper {

    /**
     * Inserts one response record and returns the number of rows written, 1 on success.
     */
    int save(PinganResponseDto pinganResponseDto);
}
