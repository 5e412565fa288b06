package com.selrivio.engine.view_model.model.vm_entity;

/**
 * The geozones of one account taken as a group: how many match the search and how many of those
 * are selected.
 */
public class GroupOfZonesFull {
    private Long profileId;
    private String name;
    private Long unitsCount;
    private Long unitsSelected;

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUnitsCount() {
        return unitsCount;
    }

    public void setUnitsCount(Long unitsCount) {
        this.unitsCount = unitsCount;
    }

    public Long getUnitsSelected() {
        return unitsSelected;
    }

    public void setUnitsSelected(Long unitsSelected) {
        this.unitsSelected = unitsSelected;
    }
}
