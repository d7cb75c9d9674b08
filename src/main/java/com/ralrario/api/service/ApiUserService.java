package com.ralrario.api.service;

import com.ralrario.api.dao.ApiUserMapper;
import com.ralrario.api.entity.UserVo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service for mini-program users.
 */
@Service
public class ApiUserService {

    @Autowired
    private ApiUserMapper apiUserMapper;

    /**
     * Every user with the mobile number.
     */
    public List<UserVo> queryByMobile(String mobile) {
        // Returns a list because more than one user may hold the same number.
        return apiUserMapper.queryByMobile(mobile);
    }

    public UserVo queryObject(Long userId) {
        return apiUserMapper.queryObject(userId);
    }

    /**
     * The user bound to the ID card number and name, or null.
     */
    public UserVo queryObjectByIdNoAndName(String idNo, String name) {
        return apiUserMapper.queryObjectByIdNoAndName(idNo, name);
    }

    /**
     * Registers a user with the mobile number; the password is stored as its SHA-256 digest in
     * lower-case hex, and the register time is now.
     */
    public void save(String mobile, String password) {
        UserVo user = new UserVo();
        user.setMobile(mobile);
        // A password check must hash the input the same way: UTF-8 bytes, SHA-256, lower-case hex,
        // always 64 characters.
        user.setPassword(sha256Hex(password));
        user.setRegister_time(new Date());
        apiUserMapper.save(user);
    }

    public void update(UserVo user) {
        apiUserMapper.update(user);
    }

    private static String sha256Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // A null password throws NullPointerException here, before anything is saved.
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }
}
