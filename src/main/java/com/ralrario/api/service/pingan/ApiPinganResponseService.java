package com.ralrario.api.service.pingan;

import com.ralrario.api.dao.pingan.ApiPinganResponseMapper;
import com.ralrario.manager.manager.pingan.dto.PinganResponseDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service that records the responses and notifications of the Ping An interfaces.
 */
@Service
public class ApiPinganResponseService {

    @Autowired
    private ApiPinganResponseMapper apiPinganResponseMapper;

    /**
     * Stores the DTO as given. Nothing comes back, so callers cannot see whether a row was
     * written.
     */
    public void save(PinganResponseDto pinganResponseDto) {
        apiPinganResponseMapper.save(pinganResponseDto);
    }
}
