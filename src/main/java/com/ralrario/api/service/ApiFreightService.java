package com.ralrario.api.service;

import org.springframework.stereotype.Service;

/**
 * Freight service ( 运费模板 ); injected by the order service, which calls none of its methods.
 */
@Service
public class ApiFreightService {

}
