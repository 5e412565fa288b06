/*
 * Declares an empty view model that inherits everything from BaseViewModel.
 */
package com.selrivio.engine.view_model.view_model;

public class MainViewModel extends BaseViewModel {
}
