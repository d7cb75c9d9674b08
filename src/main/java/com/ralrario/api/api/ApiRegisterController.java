/*
 * Registers a new user from a mobile number and password without requiring login. Both values must
 * be non-blank, and the user service stores the account.
 */
package com.ralrario.api.api;

import com.ralrario.api.annotation.IgnoreAuth;
import com.ralrario.api.service.ApiUserService;
import com.ralrario.common.utils.R;
import com.ralrario.common.validator.Assert;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户注册
 */
@RestController
@RequestMapping("/api/register")
@SuppressWarnings("ALL")
public class ApiRegisterController {

	@Autowired
	private ApiUserService userService;

	@IgnoreAuth
	@PostMapping("register")
	public R register(String mobile, String password) {
		// Assert.isBlank rejects a blank mobile or password before anything is saved.
		Assert.isBlank(mobile, "手机号不能为空");
		Assert.isBlank(password, "密码不能为空");

		//用户注册
		userService.save(mobile, password);

		return R.ok();
	}
	
}
