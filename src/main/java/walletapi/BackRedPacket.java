/*
 * Proxy for a red-packet reclaim request that carries only a packet id, stored natively and
 * reached through refnum. ChainClient.backReadPacketTx takes it as its argument.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class BackRedPacket implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    BackRedPacket(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public BackRedPacket() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BackRedPacket)) {
            return false;
        }
        BackRedPacket that = (BackRedPacket)o;
        String thisPacketId = this.getPacketId();
        String thatPacketId = that.getPacketId();
        // A null id equals only another null id. Two proxies with the same id are equal whatever
        // their reference numbers.
        if (thisPacketId == null) {
            if (thatPacketId != null) {
                return false;
            }
        } else if (!thisPacketId.equals(thatPacketId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array that holds the id, which matches equals exactly.
        return Arrays.hashCode(new Object[] {this.getPacketId()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BackRedPacket").append("{");
        // For the id p the result is "BackRedPacket{PacketId:p,}".
        b.append("PacketId:").append(getPacketId()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getPacketId();
    public final native void setPacketId(String packetId);
}
