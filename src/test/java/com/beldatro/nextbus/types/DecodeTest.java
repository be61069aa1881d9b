package com.beldatro.nextbus.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draronia.bjtraffic.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import api.ApiClient;
import api.NearbyClient;

/** The three encodings of the bus server's answers read as plain text once decoded. */
@RunWith(RobolectricTestRunner.class)
public class DecodeTest {

    @Before
    public void setUp() throws Exception {
        HostSupport.server();
    }

    @Test
    public void lineBusesAndNearbyStopsDecode() throws Exception {
        // a line's fields, keyed by its id
        DetailLine line = ApiClient.getInstance().getDetailLines("1031").execute().body().getDetailLines().get(0);
        line.decode();
        assertEquals("103路", line.mShortname);
        assertEquals("动物园枢纽站", line.getTo());
        Station stop = line.mStations.mStationlist.get(5);
        assertEquals("北海", stop.mName);
        assertEquals(6, stop.getNumber());
        assertEquals(39.926, Double.parseDouble(stop.mLat), 1e-6);
        assertTrue(line.mTrackCoord.startsWith("116.430700,39.904300,"));

        // each bus's fields, keyed by its GPS time: one still heading to stop 6, one past it
        List<Bus> buses = ApiClient.getInstance().getAllBus("1031", "6", "3").execute().body().getAllBus();
        for (Bus bus : buses) bus.decode();
        assertEquals("东单路口北", buses.get(0).getNextStation());
        assertEquals(2, buses.get(0).getNextStationNo());
        assertTrue(buses.get(0).isRunningForTarget());
        assertTrue(buses.get(0).getTargetStationDistince() > 2000);
        assertEquals(6, buses.get(1).getNextStationNo());
        assertEquals(6, buses.get(1).getTargetStationNum());

        // the nearby feed, keyed by the answer's msKey; latitude goes first
        NearbyLineDataList nearby = NearbyClient.getInstance().getNearbyLines("39.9250", "116.4061").execute().body();
        assertFalse(nearby.getMsKey().isEmpty());
        NearbyLineData near = nearby.getStatInfo().get(0).decode(nearby.ask, nearby.getMsKey());
        assertEquals("1031", near.getId());
        assertEquals("美术馆", near.getStatName());
        assertEquals("4", near.getStatSeq());
        assertEquals("沙滩路口西", near.getNextName());
    }
}
