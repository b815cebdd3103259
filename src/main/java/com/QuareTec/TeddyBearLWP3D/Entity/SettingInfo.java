package com.QuareTec.TeddyBearLWP3D.Entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The settings row (always id 1). Utils.buildSettingInfo fills it from the Utils fields and
 * Utils.applySettingInfo copies it back.
 */
@DatabaseTable(tableName = "setting_info")
public class SettingInfo {
    /**
     * Always 1, so createOrUpdate rewrites the same row each time.
     */
    @DatabaseField(id = true)
    public int id = 1;
    @DatabaseField
    public int starCount;
    @DatabaseField
    public int butterflyCount;
    @DatabaseField
    public int touchType;
    @DatabaseField
    public int fallingType;
    @DatabaseField
    public boolean timerEnabled;
    @DatabaseField
    public int timerMinutes;
    // SpecialConfig.isEnabled
    @DatabaseField
    public boolean ripple;
    @DatabaseField
    public boolean showStars;
    @DatabaseField
    public boolean showButterflies;
    @DatabaseField
    public boolean showFalling;
    @DatabaseField
    public boolean customSoundEnabled;
    @DatabaseField
    public String soundPath;
    @DatabaseField
    public int fromColorValue;
    @DatabaseField
    public int toColorValue;
    @DatabaseField
    public String defaultImageName;
    @DatabaseField
    public String currentImageName;
    // Lock-screen user text
    @DatabaseField(columnName = "lastError")
    public String userText;
    // Lock-screen text colour (ARGB, 0 = the font's white)
    @DatabaseField(columnName = "screenWidth")
    public int userTextColor;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public SettingInfo() {
    }
}
