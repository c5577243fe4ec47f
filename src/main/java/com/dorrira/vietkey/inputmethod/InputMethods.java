package com.dorrira.vietkey.inputmethod;

/**
 * The Vietnamese typing methods: VNI (marks typed as digits), Telex (marks typed as letters) and
 * Auto (both).
 */
public enum InputMethods {
    VNI,
    Telex,
    Auto
}
