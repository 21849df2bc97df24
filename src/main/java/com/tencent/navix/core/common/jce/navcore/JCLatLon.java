/*
 * Holds one latitude/longitude pair as a Jce struct. writeTo puts lat_ at tag 0 and lon_ at tag 1,
 * and readFrom reads them back from the same tags as required fields. display and displaySimple
 * print both values for debugging.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCLatLon extends JceStruct implements Cloneable {

  public double lat_;
  public double lon_;

  public JCLatLon() {
    lat_ = 0;
    lon_ = 0;
  }

  @Override
  public void display(StringBuilder sb, int l) {
    JceDisplayer _ds = new JceDisplayer(sb, l);
    _ds.display(lat_, "lat_");
    _ds.display(lon_, "lon_");
  }

  @Override
  public void displaySimple(StringBuilder sb, int l) {
    JceDisplayer _ds = new JceDisplayer(sb, l);
    _ds.displaySimple(lat_, true);
    _ds.displaySimple(lon_, false);
  }

  /**
   * Returns false for null; any other argument is cast to JCLatLon and compared field by field
   * through JceUtil.equals.
   */
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    JCLatLon that = (JCLatLon) o;
    return (JceUtil.equals(lat_, that.lat_)
        && JceUtil.equals(lon_, that.lon_));
  }


  /**
   * Builds and catches an exception only to print its stack trace, then returns 0 for every
   * instance.
   */
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  /**
   * Both tags are read as required, so a stream lacking tag 0 or tag 1 makes the read fail instead
   * of keeping the current values.
   */
  public void readFrom(JceInputStream _is) {
    this.lat_ = _is.read(lat_, 0, true);
    this.lon_ = _is.read(lon_, 1, true);
  }

  public void writeTo(JceOutputStream _os) {
    _os.write(lat_, 0);
    _os.write(lon_, 1);
  }

  public JCLatLon(double lat_, double lon_) {
    super();
    this.lat_ = lat_;
    this.lon_ = lon_;
  }

  public String className() {
    return "navcore.JCLatLon";
  }

  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException ex) {
    }
    return o;
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCLatLon";
  }

  public double getLat_() {
    return lat_;
  }

  public double getLon_() {
    return lon_;
  }

  public void setLat_(double lat_) {
    this.lat_ = lat_;
  }

  public void setLon_(double lon_) {
    this.lon_ = lon_;
  }
}
