package com.ralrario.api.service.pingan;

import com.ralrario.api.dao.pingan.ApiPinganPayOrderMapper;
import com.ralrario.manager.manager.pingan.dto.PinganPayOrderDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for the pay orders returned by the Ping An pay order interface.
 */
@Service
public class ApiPinganPayOrderService {

    @Autowired
    private ApiPinganPayOrderMapper apiPinganPayOrderMapper;

    /**
     * The latest pay order saved for the outer (merchant) order number, or null.
     */
    public PinganPayOrderDto queryByOutNo(String outNo) {
        return apiPinganPayOrderMapper.queryByOutNo(outNo);
    }

    /**
     * Saves the DTO as given. Since queryByOutNo returns the latest row, a later save for the same
     * outNo is what lookups see.
     */
    public void save(PinganPayOrderDto pinganPayOrderDto) {
        apiPinganPayOrderMapper.save(pinganPayOrderDto);
    }
}
