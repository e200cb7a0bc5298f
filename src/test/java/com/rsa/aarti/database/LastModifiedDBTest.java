package com.rsa.aarti.database;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.rsa.aarti.Model.LastModifiedModel;
import com.rsa.aarti.database.tuneemv5Db.LastModifiedDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LastModifiedDBTest {

    @Test
    public void syncTimesAreStoredReadBackAndCleared() {
        LastModifiedDB db = new LastModifiedDB(RuntimeEnvironment.getApplication());
        LastModifiedModel model = new LastModifiedModel();
        model.setModulename("getLabel");
        model.setLast_sync("2026-12-17 10:00:00");
        db.insertlastSync(model);

        List<LastModifiedModel> rows = db.getLastSync();
        assertEquals(1, rows.size());
        assertEquals("getLabel", rows.get(0).getModulename());
        assertEquals("2026-12-17 10:00:00", rows.get(0).getLast_sync());

        db.Delete_Table();
        assertEquals(0, db.getLastSync().size());
    }
}
