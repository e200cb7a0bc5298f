package com.rsa.aarti.multiselect;

/**
 * One choice of a MultiSpinnerSearch: its id (numeric, or a role id as text), the name shown, and
 * whether it is ticked.
 */
public class KeyPairBoolData {
    private long id;
    private String roleId;
    private String name;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
