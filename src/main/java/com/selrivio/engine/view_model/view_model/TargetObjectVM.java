/*
 * Contract for view models holding one target unit and exposing its name observably.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;

public interface TargetObjectVM {
    LiveData<String> getTargetName();

    void setTarget(VM_UnitShort unitShort);
}
