package com.selrivio.engine.view_model.model.dao;

import com.selrivio.engine.view_model.model.entity.Server;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembered servers. A single insert keeps an existing row with the same key; a list insert
 * replaces it.
 */
public abstract class ServerDao {

    public abstract long insert(Server sever);

    public abstract List<Long> insert(List<Server> sever);

    public abstract int delete(List<Server> unitTodelete);

    public abstract int delete(Server unitTodelete);

    public abstract int update(Server sever);

    public abstract int update(List<Server> severs);

    public abstract int deleteAll();

    public abstract int deleteByDnsAndLogin(String dns, String login);

    public abstract Flowable<List<Server>> getServers();

    public abstract int deleteExcept(List<String> nameToExclude);

    /**
     * Drops the servers whose names are not in newData, then stores newData. Returns the number of
     * rows dropped.
     */
    public int deleteExceptAndInsert(List<Server> newData) {
        List<String> names = new ArrayList<>(newData.size());
        for (Server server : newData) {
            names.add(server.getName());
        }
        int deleted = deleteExcept(names);
        insert(newData);
        return deleted;
    }
}
