package com.selrivio.engine.view_model.model.vm_entity;

/**
 * One bar of the driving-quality chart: a count of events, or a percentage when isPercent.
 */
public class VM_DrivingQuality {

    public enum QualityType {
        OverSpeed, DangerousDriving, HarshDriving, NightDriving, CityDriving
    }

    private QualityType type;
    private int value;
    private boolean isPercent;

    public VM_DrivingQuality(QualityType type, int value, boolean isPercent) {
        this.type = type;
        this.value = value;
        this.isPercent = isPercent;
    }

    public QualityType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isPercentValue() {
        return isPercent;
    }
}
