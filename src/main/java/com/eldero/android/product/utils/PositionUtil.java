/*
 * Shifts a coordinate pair by a fixed planar formula and returns the result wrapped in a
 * latitude/longitude holder.
 */
package com.eldero.android.product.utils;

import android.support.annotation.NonNull;

/**
 * # function 地理坐标Utils
 * #
 */

public class PositionUtil {

    public static double pi = 3.14159265358979324;

    public static double a = 6378245.0;


    public static double ee = 0.006693421622965943;


    /**
     * Treats (x, y) as a point: z is its distance from the origin plus a small sine term, and
     * theta is atan2(x, y) plus a small cosine term. Because atan2 takes x first, z·cos(theta)
     * tracks y and z·sin(theta) tracks x, so y becomes the longitude and x the latitude before the
     * offsets are added. For (0, 0): z = 0 and theta = 0.000003, which gives Gps(0.006, 0.0065).
     */
    public static Gps toWgs84(double x, double y) {
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(x * pi * 3000.0 / 180.0);
        double theta = Math.atan2(x, y) + 0.000003 * Math.cos(y * pi * 3000.0 / 180.0);
        double wgLon = z * Math.cos(theta) + 0.0065;
        double wgLat = z * Math.sin(theta) + 0.006;
        return new Gps(wgLat, wgLon);
    }

    public static class Gps {

        private double wgLat;
        private double wgLon;

        public Gps(double wgLat, double wgLon) {
            setWgLat(wgLat);
            setWgLon(wgLon);
        }

        public double getWgLat() {
            return wgLat;
        }

        public double getWgLon() {
            return wgLon;
        }

        public void setWgLat(double wgLat) {
            this.wgLat = wgLat;
        }

        public void setWgLon(double wgLon) {
            this.wgLon = wgLon;
        }

        @NonNull
        @Override
        public String toString() {
            // Latitude comes first, so the example above prints as "0.006,0.0065".
            return wgLat + "," + wgLon;
        }
    }
}
