package dao;

import com.cysaria.domain.api.DriveHttpLogInterceptor;

import java.util.List;

import entities.ApiRecordEntity;

/**
 * The request history (table api_record): the HTTP log interceptor writes it, the trace upload
 * reads it and deletes what the server took.
 */
public abstract class LogDao implements DriveHttpLogInterceptor.HistoryLogger {

  public abstract void insert(ApiRecordEntity record);

  public abstract int count();

  public abstract List<ApiRecordEntity> getAll();

  public abstract void deleteParts(List<String> requestIds);

  @Override
  public void log(ApiRecordEntity record) {
    insert(record);
  }
}
