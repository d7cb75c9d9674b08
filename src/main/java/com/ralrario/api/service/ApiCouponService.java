package com.ralrario.api.service;

import org.springframework.stereotype.Service;

/**
 * Coupon service ( 优惠券 ); injected by the coupon controller, which calls none of its methods.
 */
@Service
public class ApiCouponService {

}
