/*
 * Holds one LiveData message that the constructor seeds with a fixed placeholder string; nothing
 * else here updates it.
 */
package com.draronia.bjtraffic.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeNewsModel extends ViewModel {

    public MutableLiveData<String> message;

    public HomeNewsModel() {
        message = new MutableLiveData<>();
        message.setValue("This is notifications fragment");
    }


}
