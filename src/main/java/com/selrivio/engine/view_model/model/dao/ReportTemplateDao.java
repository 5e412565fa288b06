package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;

import com.selrivio.engine.view_model.model.entity.ReportTemplate;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Report templates per account. Storing a template again replaces the stored one.
 */
public abstract class ReportTemplateDao {

    abstract List<Long> insert(List<ReportTemplate> templates);

    /**
     * A constraint violation yields an empty list instead of an exception. accountId is not read.
     */
    public List<Long> insertConstrainSafe(long accountId, List<ReportTemplate> templates) {
        try {
            return insert(templates);
        } catch (SQLiteConstraintException exception) {
            return new ArrayList<>();
        }
    }

    /**
     * Paging source of one account's templates whose names contain filter, by name.
     */
    public abstract DataSource.Factory<Integer, VM_ReportTemplate> getReportTemplates(long accountId, String filter);
}
