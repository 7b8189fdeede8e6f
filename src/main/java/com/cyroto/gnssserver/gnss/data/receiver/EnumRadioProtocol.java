/*
 * Lists the radio link protocols, each paired with a sequential index and a protocol code, and
 * maps an index back to its constant.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 
 *	电台协议
 */
public enum EnumRadioProtocol {
    RADIO_PROTOCOL_NONE(0, 0x00),       // 电台协议-无
    /**
     * Every protocol code except NONE's 0 is a single distinct bit, 0x01 up to 0x80, while the
     * index simply counts from 0 to 8.
     */
    RADIO_PROTOCOL_CHC(1, 0x01),        // 电台协议-双星安全传输协议
    RADIO_PROTOCOL_TRANSPARENT(2, 0x02),    // 电台协议-透明传输协议
    RADIO_PROTOCOL_TT450(3, 0x04),      // 电台协议-TT450
    RADIO_PROTOCOL_SATEL_3AS(4, 0x08),  // 电台协议-SATEL 3AS
    RADIO_PROTOCOL_PCC_4FSK(5, 0x10),   // 电台协议-PCC 4FSK RTK
    RADIO_PROTOCOL_PCC_GMSK(6, 0x20),   // 电台协议-PCC GMSK RTK
    RADIO_PROTOCOL_GMSK(7, 0x40),       // 电台协议-GMSK RTK
    RADIO_PROTOCOL_TRIMMARK3(8, 0x80),  // 电台协议-TRIMMARK3
    ;
    int val;
    int mProtocolValue;

    private EnumRadioProtocol(int value, int protocolValue) {
        this.val = value;
        this.mProtocolValue = protocolValue;
    }

    public int getValue(){
        return val;
    }

    public int getProtocolValue() {
        return mProtocolValue;
    }

    /**
     * Overloads the String-based valueOf with a linear search on the index; an unknown index such
     * as 9 or -1 yields RADIO_PROTOCOL_NONE, never null.
     */
    public static EnumRadioProtocol valueOf(int value){
        for(EnumRadioProtocol protocol : EnumRadioProtocol.values()){
            if(protocol.getValue() == value) return protocol;
        }

        return RADIO_PROTOCOL_NONE;
    }
}
