package com.torvenix.pellanix.data.cashflow;

public class PayResultBean {
}
