/*
 * Adds the DataBinderMapperImpl of package com.selrivio.tracking.m as the only extra source of
 * this merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selrivio.tracking.m.DataBinderMapperImpl());
  }
}
