/*
 * Checks that EnumRadioProtocol.valueOf maps an index to its constant and flag. Index 3 is TT450
 * with flag 0x04, index 8 has flag 0x80, and 0x40, which matches no protocol, gives NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnumRadioProtocolTest {

    @Test
    public void protocolByIndexWithItsFlag() {
        assertEquals(EnumRadioProtocol.RADIO_PROTOCOL_TT450, EnumRadioProtocol.valueOf(3));
        assertEquals(0x04, EnumRadioProtocol.valueOf(3).getProtocolValue());
        assertEquals(0x80, EnumRadioProtocol.valueOf(8).getProtocolValue());
        assertEquals(EnumRadioProtocol.RADIO_PROTOCOL_NONE, EnumRadioProtocol.valueOf(0x40));
    }
}
