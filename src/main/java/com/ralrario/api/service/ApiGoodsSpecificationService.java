package com.ralrario.api.service;

import org.springframework.stereotype.Service;

/**
 * Goods specification service ( 商品规格 ); injected by the cart service, which calls none of its methods.
 */
@Service
public class ApiGoodsSpecificationService {

}
