/*
 * Pairs a pedestrian position with a vehicle position and an int status, with PVS_InCar (0) and
 * PVS_OutCar (1) defined alongside. equals, hashCode and clone all allow either position to be
 * null. They compare, hash or copy the positions through PosPoint, so a cloned instance holds its
 * own points.
 */
package com.tencent.pangu.mapbase.common;

public class PedestrianVehicleSeparation implements Cloneable {
    public static int PVS_InCar = 0;
    public static int PVS_OutCar = 1;

    /**
     * Both positions start as fresh points rather than null, but the setters may replace them with
     * null or with a PosPoint shared with the caller.
     */
    public PosPoint pedestrianPosition = new PosPoint();
    public PosPoint vehiclePosition = new PosPoint();
    private int pedestrianVehicleSeparationStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PedestrianVehicleSeparation that = (PedestrianVehicleSeparation) o;
        if(pedestrianVehicleSeparationStatus != that.getPedestrianVehicleSeparationStatus()) return false;
        // A null position matches only a null position. Otherwise PosPoint.equals decides, and the
        // vehicle position below follows the same rule.
        if(pedestrianPosition != null ? !pedestrianPosition.equals(that.pedestrianPosition) : that.pedestrianPosition != null) return false;
        if(vehiclePosition != null ? !vehiclePosition.equals(that.vehiclePosition): that.vehiclePosition != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash with null positions counted as 0. For status 1 and both
        // positions null, the result is 1*31+0 = 31, then 31*31+0 = 961.
        int result = pedestrianVehicleSeparationStatus;
        result = 31 * result + (pedestrianPosition != null ? pedestrianPosition.hashCode() : 0);
        result = 31 * result + (vehiclePosition != null ? vehiclePosition.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PedestrianVehicleSeparation{" +
                "PVSS=" + pedestrianVehicleSeparationStatus +
                "，pPoint=" + pedestrianPosition.toString() +
                ", vPoint=" + vehiclePosition.toString() +
                '}';
    }

    @Override
    public PedestrianVehicleSeparation clone() {
        try {
            PedestrianVehicleSeparation pedestrianVehicleSeparation = (PedestrianVehicleSeparation) super.clone();
            // Each non-null point is replaced by its own clone, so moving one copy's point leaves
            // the other's unchanged.
            if(pedestrianPosition != null)pedestrianVehicleSeparation.pedestrianPosition = pedestrianPosition.clone();
            if(vehiclePosition != null)pedestrianVehicleSeparation.vehiclePosition = vehiclePosition.clone();
            return pedestrianVehicleSeparation;
        } catch (CloneNotSupportedException e) {
            // will not happen
            throw new AssertionError();
        }
    }

    public PosPoint getPedestrianPosition() {
        return pedestrianPosition;
    }

    public int getPedestrianVehicleSeparationStatus() {
        return pedestrianVehicleSeparationStatus;
    }

    public PosPoint getVehiclePosition() {
        return vehiclePosition;
    }

    public void setPedestrianPosition(PosPoint pedestrianPosition) {
        this.pedestrianPosition = pedestrianPosition;
    }

    public void setPedestrianVehicleSeparationStatus(int pedestrianVehicleSeparationStatus) {
        this.pedestrianVehicleSeparationStatus = pedestrianVehicleSeparationStatus;
    }

    public void setVehiclePosition(PosPoint vehiclePosition) {
        this.vehiclePosition = vehiclePosition;
    }
}
