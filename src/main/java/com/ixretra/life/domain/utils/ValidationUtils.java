/*
 * Static helpers that validate names and phone numbers with regular expressions and length checks,
 * and that left-pad numeric strings with zeros to a fixed width. The instance methods for email,
 * password and security answer return response objects built from default values.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.model.PasswordValidationResponse;
import com.ixretra.life.domain.model.ValidationResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    //TODO: To perform validation of the email address
    public ValidationResponse validateEmail(String loginemail)
    {
        return new ValidationResponse();
    }

    //TODO: To perform validation to check if the name contains only alphabets and spaces
    public  static  boolean validateName(String name) {
        // Letters, combining marks and space separators only, with a possessive star. The empty
        // string matches, "Anne Marie" matches, and "O'Neil" or "R2" does not. The pattern is
        // compiled on every call.
        final String ALPHABET_PATTERN = "[\\p{L}\\p{M}\\p{Zs}]*+";
        Pattern pattern = Pattern.compile(ALPHABET_PATTERN);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }
    //TODO: To perform validation of password
    public PasswordValidationResponse validatePassword(String loginpassword)
    {
        PasswordValidationResponse validationResponse = new PasswordValidationResponse();
        validationResponse.setCriteria1(false);
        validationResponse.setCriteria2(false);
        validationResponse.setCriteria3(false);
        return new PasswordValidationResponse();
    }

    //TODO: To perform validation of security answer
    public ValidationResponse validateSecurityAnswer(String securityanswer)
    {
        return new ValidationResponse();
    }

    public static boolean isValidPhoneNumber(CharSequence target) {

        // Length is checked before the pattern, so "12345" fails without regex work. A null target
        // throws a NullPointerException here.
        if (target.length() < 8 || target.length() > 10) {
            return false;
        } else {
            // matches() requires the whole sequence to fit Android's PHONE pattern, not just a
            // substring.
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    public static boolean isValidIndianPhoneNumber(CharSequence target) {

        // Accepts exactly 10 characters, which must then fully match the PHONE pattern.
        if (target.length() != 10) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }
    /**
     * Pads to 10 characters. Example: "123456789" becomes "0123456789" and "12345678" becomes
     * "0012345678". Any other length is returned unchanged as the same object.
     */
    public static CharSequence formatNumber(CharSequence target) {
        if (target.length() == 9) {
            // Concatenating a char with a String produces a String, so this prepends the character
            // '0'.
            target = '0' + target.toString();
        } else if (target.length() == 8) {
            target = "00" + target.toString();
        }
        return target;
    }

    /**
     * Pads lengths 8 to 11 to 12 characters. Example: "123456789" (9) becomes "000123456789".
     * Other lengths are returned unchanged.
     */
    public static CharSequence formatIndonesianNumber(CharSequence target) {
        if (target.length() == 11) {
            target = '0' + target.toString();
        } else if (target.length() == 10) {
            target = "00" + target.toString();
        } else if (target.length() == 9) {
            target = "000" + target.toString();
        } else if (target.length() == 8) {
            target = "0000" + target.toString();
        }
        return target;
    }
}
