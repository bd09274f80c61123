// Part of the com.leff.midi stand-in (see MidiFile): a channel voice message.
package com.leff.midi.event;

public class ChannelEvent extends MidiEvent {

    private final int type;
    protected int channel;
    protected int data1;
    protected final int data2;

    public ChannelEvent(long tick, int type, int channel, int data1, int data2) {
        super(tick);
        this.type = type;
        this.channel = channel;
        this.data1 = data1;
        this.data2 = data2;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public byte[] toBytes() {
        byte status = (byte) (type | channel);
        return type == 0xC0 || type == 0xD0
                ? new byte[]{status, (byte) data1}
                : new byte[]{status, (byte) data1, (byte) data2};
    }
}
