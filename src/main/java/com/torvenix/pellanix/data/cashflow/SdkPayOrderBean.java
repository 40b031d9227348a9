package com.torvenix.pellanix.data.cashflow;

public class SdkPayOrderBean {
}
