/*
 * Checks ReportTemplateDao's paged, filtered template list against a fresh in-memory Room
 * database. Templates are written with insertConstrainSafe and read through the names helper,
 * which also checks that every row belongs to the requested account. The test covers ordering by
 * name, filtering, a second write that renames a template by its server id, and a template without
 * a server id that is not stored.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.ReportTemplate;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportTemplateDaoTest {
    private DB db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every template shares resource id r1; rows are told apart by account id and server id.
     */
    private static ReportTemplate template(long accountId, String id, String name) {
        ReportTemplate template = new ReportTemplate();
        template.setAccountId(accountId);
        template.setServerId(id);
        template.setResourceId("r1");
        template.setName(name);
        return template;
    }

    /**
     * Reads the first 20 rows and fails if any row carries a profile id other than the requested
     * account.
     */
    private List<String> names(long accountId, String filter) {
        List<String> names = new ArrayList<>();
        for (VM_ReportTemplate template : ((LimitOffsetDataSource<VM_ReportTemplate>) db.reportTemplateDao().getReportTemplates(accountId, filter).create()).loadRange(0, 20)) {
            assertEquals(accountId, template.getProfileId());
            names.add(template.getName());
        }
        return names;
    }

    @Test
    public void pagesOneAccountsTemplatesByNameAndFilterAndARefreshReplacesThem() {
        ReportTemplateDao dao = db.reportTemplateDao();
        // The list also holds a template of account 2, and names(2, "") later finds it, so the
        // account argument does not discard rows of other accounts.
        dao.insertConstrainSafe(1, Arrays.asList(template(1, "1", "Trips"), template(1, "2", "Stops"), template(2, "1", "Other")));
        // Server id 1 now carries the name Trips daily, while Stops from the first write is still
        // listed.
        dao.insertConstrainSafe(1, Arrays.asList(template(1, "1", "Trips daily")));

        assertEquals(Arrays.asList("Stops", "Trips daily"), names(1, ""));
        // The lowercase filter trip matches Trips daily, so matching ignores case here.
        assertEquals(Arrays.asList("Trips daily"), names(1, "trip"));
        assertEquals(Arrays.asList("Other"), names(2, ""));
        // A template whose server id is null is not stored, and the method returns an empty list.
        assertTrue(dao.insertConstrainSafe(1, Arrays.asList(template(1, null, "No id"))).isEmpty());
    }
}
