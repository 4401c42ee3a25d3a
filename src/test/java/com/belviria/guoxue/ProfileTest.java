package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belviria.guoxue.model.DistrictBean;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileTest {

    /** Y12: the district picker reads province, city and area from the app's district.txt. */
    @Test
    public void districtPickerDataHasThreeLevels() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("district.txt");
        String txt = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        DistrictBean[] provinces = new Gson().fromJson(txt, DistrictBean[].class);
        assertEquals("浙江省", provinces[1].getName());
        assertEquals("杭州市", provinces[1].getCity().get(0).getName());
        assertEquals("西湖区", provinces[1].getCity().get(0).getArea().get(1));
        for (DistrictBean p : provinces) {
            for (DistrictBean.cityBean c : p.getCity()) {
                assertFalse(c.getArea().isEmpty());
            }
        }
    }
}
