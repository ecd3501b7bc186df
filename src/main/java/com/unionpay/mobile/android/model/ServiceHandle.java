package com.unionpay.mobile.android.model;

// A service the plug-in has bound.
public class ServiceHandle {
}
