/*
 * Model bound to MainPresenter through BaseModel; getContract returns a new, empty anonymous
 * MainContract on each call.
 */
package com.beldatro.nextbus.model;

import presenter.MainPresenter;
import base.BaseModel;
import contract.MainContract;

public class NextBusMainModel extends BaseModel<MainPresenter, MainContract> {

    public NextBusMainModel(MainPresenter mainPresenter) {
        super(mainPresenter);
    }
    @Override
    public MainContract getContract() {

        return new MainContract() {
        };
    }
}
