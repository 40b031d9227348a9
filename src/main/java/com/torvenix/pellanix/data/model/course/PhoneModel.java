package com.torvenix.pellanix.data.model.course;

public class PhoneModel {
}
