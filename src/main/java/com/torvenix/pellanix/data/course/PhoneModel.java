package com.torvenix.pellanix.data.course;

public class PhoneModel {
}
