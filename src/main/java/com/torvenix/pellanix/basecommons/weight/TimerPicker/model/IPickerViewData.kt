package com.torvenix.pellanix.basecommons.weight.TimerPicker.model

/**
 *
 * P Must implement this interface, Pickerview will obtain
 * pickerViewText to show.
 */
interface IPickerViewData {

    /**
     *
     * Show Text
     *
     * @return String
     */
    val pickerViewText: String?
}
