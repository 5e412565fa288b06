package com.selrivio.engine.view_model.model.vm_entity;

/**
 * A unit group row with how many of its units match the search and how many of those are
 * selected.
 */
public class GroupOfUnitFull {
    private String name;
    private Long profileId;
    private String originId;
    private Long unitsSelected;
    private Long unitsCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public Long getUnitsSelected() {
        return unitsSelected;
    }

    public void setUnitsSelected(Long unitsSelected) {
        this.unitsSelected = unitsSelected;
    }

    /**
     * Names the group across accounts: origin ids are only unique within one account.
     */
    public String getIdentifier() {
        return profileId + "_" + originId;
    }

    public Long getUnitsCount() {
        return unitsCount;
    }

    public void setUnitsCount(Long unitsCount) {
        this.unitsCount = unitsCount;
    }
}
