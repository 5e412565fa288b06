package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.utils.NavigationLiveData;

/**
 * Base of the screens' view models: a navigation channel for the fragment, the metric setting
 * read when the model is made, a unit to focus on the map, and data-binding property change
 * notification.
 */
public class BaseViewModel extends ViewModel implements Observable {

    protected final NavigationLiveData navigationLiveData = new NavigationLiveData();

    protected boolean useMetricSystem = ModelPreferences.getInstance().getIsUseMetricSystem();

    protected VM_UnitShort mUnitToFocus;

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public NavigationLiveData getNavigationLiveData() {
        return navigationLiveData;
    }

    public VM_UnitShort getUnitToFocus() {
        return mUnitToFocus;
    }

    public void resetUnitToFocus() {
        mUnitToFocus = null;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Tells the bindings that the property with this BR id changed.
     */
    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
