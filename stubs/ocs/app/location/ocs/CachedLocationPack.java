/* Stand-in for CachedLocationPack of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** The recent fixes sent with a route request (JCE struct). */
public class CachedLocationPack extends JceStruct {
    public ArrayList<LocationInfo> locations;

    @Override
    public void writeTo(JceOutputStream os) {
        if (locations != null) {
            os.write(locations, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        ArrayList<LocationInfo> proto = new ArrayList<>();
        proto.add(new LocationInfo());
        locations = (ArrayList<LocationInfo>) is.read(proto, 0, false);
    }
}
