/*
 * Checks that ChantConfigManager keeps a list of OSSFileModel entries, maps a book id and a plan
 * type to one of each entry's two file keys, and writes the list to chant_config.json so that a
 * fresh ConfigManager can read it back.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;

import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.utils.ChantConfigManager;
import com.belviria.guoxue.utils.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChantTest {

    /**
     * Sets only the three fields the assertions depend on; every other field keeps its default.
     */
    private static OSSFileModel book(int bookId, String fileKey, String fileKey2) {
        OSSFileModel file = new OSSFileModel();
        file.bookId = bookId;
        file.fileKey = fileKey;
        file.fileKey2 = fileKey2;
        return file;
    }

    // The follow-read screen finds a book's audio by plan type once it moves on to the next plan.
    @Test
    public void audioNamesFollowThePlanTypeAndTheSavedListOutlivesTheInstance() {
        ChantConfigManager.getInstance().save(Arrays.asList(book(7, "fan.mp3", "gen.mp3"), book(8, "a.mp3", "b.mp3")));
        // For book 7, "范读" selects fileKey and "跟读" selects fileKey2.
        assertEquals("fan.mp3", ChantConfigManager.getInstance().getAudioName("7", "范读"));
        assertEquals("gen.mp3", ChantConfigManager.getInstance().getAudioName("7", "跟读"));
        // Book 9 was never saved, so the lookup gives an empty string, not null.
        assertEquals("", ChantConfigManager.getInstance().getAudioName("9", "跟读"));
        // A new ConfigManager reads the file directly, which shows that the list was written to
        // disk and is not only held by the singleton.
        OSSFileModel[] saved = new ConfigManager<OSSFileModel[]>().get("chant_config.json", OSSFileModel[].class);
        assertEquals("b.mp3", saved[1].fileKey2);
        assertEquals(null, new ConfigManager<OSSFileModel>().get("missing.json", OSSFileModel.class));
    }
}
