/*
 * Holds a packet ID string together with a RedpacketSign in a Go object reached through refnum.
 * RedpacketSign is itself a Seq proxy, so getRedpacketSign returns a Java wrapper around a Go
 * value. Equality and hashing of that part delegate to the wrapper's own equals and hashCode.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class ReceiveRedPacket implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object holding PacketId and the nested RedpacketSign.
     */
    private final int refnum;

    ReceiveRedPacket(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object via __New and registers it with the bridge.
     */
    public ReceiveRedPacket() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getPacketId();
    public final native void setPacketId(String v);
    
    public final native RedpacketSign getRedpacketSign();
    public final native void setRedpacketSign(RedpacketSign v);
    
    /**
     * PacketId is checked first, null-safely; then the nested signatures compare through
     * RedpacketSign.equals, which checks Ty and Signature.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ReceiveRedPacket)) {
            return false;
        }
        ReceiveRedPacket that = (ReceiveRedPacket)o;
        String thisPacketId = getPacketId();
        String thatPacketId = that.getPacketId();
        if (thisPacketId == null) {
            if (thatPacketId != null) {
             return false;
            }
        } else if (!thisPacketId.equals(thatPacketId)) {
            return false;
        }
        RedpacketSign thisRedpacketSign = getRedpacketSign();
        RedpacketSign thatRedpacketSign = that.getRedpacketSign();
        if (thisRedpacketSign == null) {
            if (thatRedpacketSign != null) {
             return false;
            }
        } else if (!thisRedpacketSign.equals(thatRedpacketSign)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The nested RedpacketSign contributes its own hashCode, computed from Ty and Signature,
        // so pairs that are equal hash alike.
        return Arrays.hashCode(new Object[] {getPacketId(), getRedpacketSign()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ReceiveRedPacket").append("{");
        b.append("PacketId:").append(getPacketId()).append(",");
        b.append("RedpacketSign:").append(getRedpacketSign()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Raises the Go reference count before handing out the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}
