// Stand-in for the Baidu Location SDK's BDLocation (not the SDK's code): one location fix.
package com.baidu.location;

public class BDLocation {
    /** locType of a successful network fix in the real SDK. */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeGpsLocation = 61;

    /**
     * Holds only these fields; the SDK's BDLocation also carries values such as altitude, speed
     * and time, which this stub cannot give.
     */
    private double latitude, longitude;
    private float radius;
    private int locType;
    private String province, city, district, town, street, locationDescribe;

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; }

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getTown() { return town; }

    public String getStreet() { return street; }

    public String getLocationDescribe() { return locationDescribe; }

    void setAddress(String province, String city, String district, String town, String street, String describe) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.street = street;
        this.locationDescribe = describe;
    }
}
