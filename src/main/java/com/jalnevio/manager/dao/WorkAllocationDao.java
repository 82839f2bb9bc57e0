/*
 * Stores, clears and queries work-allocation rows in the local xUtils database reached through
 * MyApp's DbManager, and turns them into count summaries per date or per employee. Every summary
 * builder calls a count method once for each title code, in a handled variant and an all-rows
 * variant. Each count runs the six-argument findAllByDateAndTitle and takes the size of its list,
 * so one summary costs one query per count. The type column splits rows into two families: codes
 * g01–g09 and g15 are counted under the work-allocation literal, and g10–g14 and g16 under the
 * instant-message literal. Database errors are printed and swallowed, so callers see empty lists
 * or null instead of exceptions.
 */
package com.jalnevio.manager.dao;

import android.text.TextUtils;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.entity.MessageTemplateEntity;
import com.jalnevio.manager.entity.MessageTemplateGroupByEmployeeEntity;
import com.jalnevio.manager.entity.WorkAlloccationEntity;
import com.jalnevio.manager.entity.WorkDisGroupByEmployeeTemplateEntity;
import com.jalnevio.manager.entity.WorkDisTemplateEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * 工作分配信息dao
 */
public class WorkAllocationDao {

    /**
     * 保存所有
     */
    public static void saveAll(List<WorkAlloccationEntity> list) {
        // saveOrUpdate inserts or updates each row by its key. A failure is only printed, so
        // callers cannot tell whether anything was written.
        try {
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除所有
     */
    public static void deleteAll(){
        try {
            // No condition is given, so rows of both type families are removed.
            MyApp.getMyApp().getDbManager().delete(WorkAlloccationEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查找所有
     */
    public static void findAll(){
        try {
            MyApp.getMyApp().getDbManager().findAll(WorkAlloccationEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新工作任务相关
     */
    public static void update(WorkAlloccationEntity entity){
        try {
            // Uses the same saveOrUpdate path as saveAll, for a single row.
            MyApp.getMyApp().getDbManager().saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据日期时间查询获取所有数据
     */
    public static List<WorkDisTemplateEntity> findAllByDate(List<String> listDate,String moible){
        // Builds one summary per entry in listDate, in the same order. An empty listDate yields an
        // empty list, and a repeated date yields a repeated summary.
        List<WorkDisTemplateEntity> list = new ArrayList<>();
        for (String date : listDate) {
            WorkDisTemplateEntity entity = findWorkDisTemplate(date,moible);
            list.add(entity);
        }
        return list;
    }
    private static WorkDisTemplateEntity findWorkDisTemplate(String date,String moible) {
        // Each field is a count converted to a string, which makes 22 queries per date. A handle
        // value of "true" counts handled rows only, and an empty value counts all rows. An empty
        // title counts across titles, but for this type that leaves out g08 and g09, so
        // countSumAll is not the sum of the per-title counts. For example, 3 g01 rows and 2 g08
        // rows on a date give countSumAll 3, count01 3 and count08 2.
        String countSumHandle = "" + findWorkDisCountByDateAndTitle(date, "","true",moible);
        String countSumAll = "" + findWorkDisCountByDateAndTitle(date, "","",moible);
        String sum01 = "" + findWorkDisCountByDateAndTitle(date, "g01","true",moible);
        String count01 = "" + findWorkDisCountByDateAndTitle(date, "g01","",moible);
        String sum02 = "" + findWorkDisCountByDateAndTitle(date, "g02","true",moible);
        String count02 = "" + findWorkDisCountByDateAndTitle(date, "g02","",moible);
        String sum03 = "" + findWorkDisCountByDateAndTitle(date, "g03","true",moible);
        String count03 = "" + findWorkDisCountByDateAndTitle(date, "g03","",moible);
        String sum04 = "" + findWorkDisCountByDateAndTitle(date, "g04","true",moible);
        String count04 = "" + findWorkDisCountByDateAndTitle(date, "g04","",moible);
        String sum05 = "" + findWorkDisCountByDateAndTitle(date, "g05","true",moible);
        String count05 = "" + findWorkDisCountByDateAndTitle(date, "g05","",moible);
        String sum06 = "" + findWorkDisCountByDateAndTitle(date, "g06","true",moible);
        String count06 = "" + findWorkDisCountByDateAndTitle(date, "g06","",moible);
        String sum07 = "" + findWorkDisCountByDateAndTitle(date, "g07","true",moible);
        String count07 = "" + findWorkDisCountByDateAndTitle(date, "g07","",moible);
        String sum08 = "" + findWorkDisCountByDateAndTitle(date, "g08","true",moible);
        String count08 = "" + findWorkDisCountByDateAndTitle(date, "g08","",moible);
        String sum09 = "" + findWorkDisCountByDateAndTitle(date, "g09","true",moible);
        String count09 = "" + findWorkDisCountByDateAndTitle(date, "g09","",moible);
        String sum15 = "" + findWorkDisCountByDateAndTitle(date, "g15","true",moible);
        String count15 = "" + findWorkDisCountByDateAndTitle(date, "g15","",moible);
        // The argument order must match the constructor: the date, the two totals, then sum/count
        // pairs for titles 01 to 09 and 15.
        WorkDisTemplateEntity entityTemp = new WorkDisTemplateEntity(  date,   countSumHandle,
                countSumAll,  sum01,  count01,  sum02,  count02,  sum03,  count03,  sum04,  count04,  sum05,  count05,  sum06,  count06,
                sum07,  count07,  sum08,  count08,  sum09,  count09, sum15, count15);
        return  entityTemp;
    }

    /**
     * 根据日期和标题查询
     */
    public static int findWorkDisCountByDateAndTitle(String date, String title,String isHandle,String moible){

        // Fixes the type to the work-allocation literal and passes no result filter. moible acts
        // as the employee code, and an empty value counts the rows of every employee.
        List<WorkAlloccationEntity> list = findAllByDateAndTitle( date,  title,  isHandle,"工作分配信息" ,moible,null);
        return list.size();

    }

    /**
     * 根据日期和标题or和工单状况
     * @param date 日期
     * @param title 标题
     * @param isHandle 工单状况
     */
    public static List<WorkAlloccationEntity> findAllByDateAndTitle(String date, String title,String isHandle,String type,String employeeCode, HandleResultEntity.ContentBean handleResultEntity){

        WhereBuilder builder = WhereBuilder.b();
        // The date is matched as a substring. A full date matches that day, a shorter prefix such
        // as a year-month string matches every day within it, and an empty date matches every
        // non-null dateTime.
        builder.and("dateTime", "like", "%" + date + "%");

        if(!TextUtils.isEmpty(title)){
            builder.and("title", "=", title);
        }

        if(!TextUtils.isEmpty(isHandle)){
            builder.and("isHandle", "=", isHandle);
        }
        // g08 and g09 are left out only when no title is given and the type is not the
        // instant-message literal. Work-allocation totals skip them, but a direct request for g08
        // or g09 still finds those rows. Under SQL comparison rules, rows with a null title also
        // fail these conditions.
        if(!"即时信息".equals(type) && TextUtils.isEmpty(title)){
            builder.and("title", "!=", "g08");
            builder.and("title", "!=", "g09");
        }
        // The result-code filter applies only when an entity with a non-empty code is passed. Both
        // count methods pass null, so they never filter by it.
        if(handleResultEntity != null && !TextUtils.isEmpty(handleResultEntity.getCode())){
            builder.and("resultCode", "=", handleResultEntity.getCode());
        }

        // An empty employee code drops this condition instead of matching rows that have no code.
        if(!TextUtils.isEmpty(employeeCode)){
            builder.and("employeeCode", "=", employeeCode);
        }

        // Every query is bound to one type, which keeps the counts of the two families apart.
        builder.and("type", "=", type);
        List<WorkAlloccationEntity> list;
        try {
            list = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class)
                    .where(builder).orderBy("dateTime", true).findAll();
            // A null result and a thrown exception both fall through to a fresh empty list, so the
            // count methods can call size() without checking.
            if(list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        list = new ArrayList<>();
        return list;
    }

    /**
     * 根据日期时间查询获取所有数据
     */
    public static List<MessageTemplateEntity> findActualMsgAllByDate(List<String> listDate,String mobile){
        List<MessageTemplateEntity> list = new ArrayList<>();
        for (String date : listDate) {
            MessageTemplateEntity entity = findActualMessageTemplate(date,mobile);
            list.add(entity);
        }
        return list;
    }

    private static MessageTemplateEntity findActualMessageTemplate(String date,String mobile) {
        // Builds 14 counts per date for the instant-message type. Here an empty title does not
        // exclude g08 or g09, so countSumAll covers every instant row, including titles outside
        // the six listed. For example, one g10 row and one row with another title give countSumAll
        // 2 and count10 1.
        String countSumHandle = "" + findActualWorkCountByDateAndTitle(date, "","true",mobile );
        String countSumAll = "" + findActualWorkCountByDateAndTitle(date, "","",mobile );
        String sum10 = "" + findActualWorkCountByDateAndTitle(date, "g10","true",mobile );
        String count10 = "" + findActualWorkCountByDateAndTitle(date, "g10","",mobile );
        String sum11 = "" + findActualWorkCountByDateAndTitle(date, "g11","true",mobile );
        String count11 = "" + findActualWorkCountByDateAndTitle(date, "g11","",mobile );
        String sum12 = "" + findActualWorkCountByDateAndTitle(date, "g12","true",mobile );
        String count12 = "" + findActualWorkCountByDateAndTitle(date, "g12","",mobile );
        String sum13 = "" + findActualWorkCountByDateAndTitle(date, "g13","true",mobile );
        String count13 = "" + findActualWorkCountByDateAndTitle(date, "g13","",mobile );
        String sum14 = "" + findActualWorkCountByDateAndTitle(date, "g14","true" ,mobile);
        String count14 = "" + findActualWorkCountByDateAndTitle(date, "g14","",mobile );
        String sum16 = "" + findActualWorkCountByDateAndTitle(date, "g16","true",mobile );
        String count16 = "" + findActualWorkCountByDateAndTitle(date, "g16","",mobile );
        // The argument order must match the constructor: the date, the two totals, then sum/count
        // pairs for titles 10 to 14 and 16.
        MessageTemplateEntity entity = new MessageTemplateEntity(  date,   countSumHandle,
                countSumAll, sum10,  count10,   sum11,   count11,  sum12,  count12,
                sum13,   count13,  sum14, count14, sum16,   count16);
        return  entity;
    }

    /**
     * 根据日期和标题查询
     */
    public static int findActualWorkCountByDateAndTitle(String date, String title,String isHandle,String mobile){

        // Counterpart of findWorkDisCountByDateAndTitle for the instant-message type, with mobile
        // as the employee filter.
        List<WorkAlloccationEntity> list = findAllByDateAndTitle( date,  title,  isHandle,"即时信息",mobile,null);
        return list.size();

    }

    /**
     * 根据日期和标题or和工单状况
     * @param date 日期
     * @param title 标题
     * @param isHandle 工单状况
     */
    public static List<WorkAlloccationEntity> findAllByDateAndTitle(String date, String title,String isHandle){

        WhereBuilder builder = WhereBuilder.b();
        // Uses the same substring date match as the six-argument overload. There is no type or
        // employee condition, so rows of both families come back.
        builder.and("dateTime", "like", "%" + date + "%");

        if(!TextUtils.isEmpty(title)){
            builder.and("title", "=", title);
        }

        if(!TextUtils.isEmpty(isHandle)){
            builder.and("isHandle", "=", isHandle);
        }

        // Drops rows whose title is empty, and under SQL rules those with a null title too. Unlike
        // the six-argument overload, the selector's result is returned as is. The initial empty
        // list survives only when the query throws.
        builder.and("title", "!=", "");

        List<WorkAlloccationEntity> list = new ArrayList<>();
        try {
            list = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class)
                    .where(builder).orderBy("dateTime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 查找日期区间内无标题的数据
     */
    public static List<WorkAlloccationEntity> findNoTitleButweenDate(String startDate,String endDate){

        try {
            WhereBuilder builder = WhereBuilder.b();

            // Both bounds are needed; if either is missing, the date condition is dropped and
            // every untitled row is returned. Appending the times stretches dates D1 and D2 to the
            // range D1 00:00:00 through D2 23:59:59.
            if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
                String start_Date = startDate+" 00:00:00";
                String end_Date = endDate+" 23:59:59";
                builder.and("dateTime", "between", new String[]{start_Date,end_Date});
            }

            // Selects exactly the empty-title rows that the three-argument findAllByDateAndTitle
            // leaves out.
            builder.and("title", "=", "");

            List<WorkAlloccationEntity> list ;
            list = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class)
                    .where(builder).orderBy("dateTime", true).findAll();
            if(list!=null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Reached on a null result or a thrown exception.
        return new ArrayList<>();
    }

    /**
     * 根据日期时间查询, 根据人分组
     */
    public static List<WorkDisGroupByEmployeeTemplateEntity> findAllByDateAndEmployee(String date){
        try {
            // Groups the whole table by employeeCode, with no date or type filter, giving one
            // model per distinct code. Codes with no rows on the date get zero counts and are then
            // dropped by isShow.
            List<DbModel> employeeCodes = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class).groupBy("employeeCode").findAll();
            if(employeeCodes != null && employeeCodes.size() > 0){
                List<WorkDisGroupByEmployeeTemplateEntity> list = new ArrayList<>();
                for (DbModel model : employeeCodes) {
                    String employeeCode = model.getString("employeeCode");
                    // The grouped code becomes the employee filter. A null or empty code would
                    // make that summary count rows of all employees.
                    WorkDisGroupByEmployeeTemplateEntity entity = findWorkDisTemplateGroupByEmployee(date, employeeCode);
                    if(entity.isShow()){
                        list.add(entity);
                    }

                }
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns null, not an empty list, when the table has no rows or any query throws. This
        // includes the findFirst inside the per-employee builder, so one failure discards the
        // whole list.
        return null;
    }

    /**
     * 创建对象
     */
    private static WorkDisGroupByEmployeeTemplateEntity findWorkDisTemplateGroupByEmployee(String date, String moible) throws DbException {
        // Computes the same 22 counts as findWorkDisTemplate, limited to one employee. The
        // per-title totals are also kept as ints for the visibility check.
        String countSumHandle = "" + findWorkDisCountByDateAndTitle(date, "","true",moible);
        String countSumAll = "" + findWorkDisCountByDateAndTitle(date, "","",moible);
        String sum01 = "" + findWorkDisCountByDateAndTitle(date, "g01","true",moible);
        int count01int = findWorkDisCountByDateAndTitle(date, "g01","",moible);
        String count01 = "" + count01int;
        String sum02 = "" + findWorkDisCountByDateAndTitle(date, "g02","true",moible);
        int count02int = findWorkDisCountByDateAndTitle(date, "g02","",moible);
        String count02 = "" + count02int;
        String sum03 = "" + findWorkDisCountByDateAndTitle(date, "g03","true",moible);
        int count03int = findWorkDisCountByDateAndTitle(date, "g03","",moible);
        String count03 = "" + count03int;
        String sum04 = "" + findWorkDisCountByDateAndTitle(date, "g04","true",moible);
        int count04int = findWorkDisCountByDateAndTitle(date, "g04","",moible);
        String count04 = "" + count04int;
        String sum05 = "" + findWorkDisCountByDateAndTitle(date, "g05","true",moible);
        int count05int = findWorkDisCountByDateAndTitle(date, "g05","",moible);
        String count05 = "" + count05int;
        String sum06 = "" + findWorkDisCountByDateAndTitle(date, "g06","true",moible);
        int count06int = findWorkDisCountByDateAndTitle(date, "g06","",moible);
        String count06 = "" + count06int;
        String sum07 = "" + findWorkDisCountByDateAndTitle(date, "g07","true",moible);
        int count07int = findWorkDisCountByDateAndTitle(date, "g07","",moible);
        String count07 = "" + count07int;
        String sum08 = "" + findWorkDisCountByDateAndTitle(date, "g08","true",moible);
        int count08int = findWorkDisCountByDateAndTitle(date, "g08","",moible);
        String count08 = "" + count08int;
        String sum09 = "" + findWorkDisCountByDateAndTitle(date, "g09","true",moible);
        int count09int = findWorkDisCountByDateAndTitle(date, "g09","",moible);
        String count09 = "" + count09int;
        String sum15 = "" + findWorkDisCountByDateAndTitle(date, "g15","true",moible);
        int count15int = findWorkDisCountByDateAndTitle(date, "g15","",moible);
        String count15 = "" + count15int;

        WorkDisGroupByEmployeeTemplateEntity entityTemp = new WorkDisGroupByEmployeeTemplateEntity(  date,   countSumHandle,
                countSumAll,  sum01,  count01,  sum02,  count02,  sum03,  count03,  sum04,  count04,  sum05,  count05,  sum06,  count06,
                sum07,  count07,  sum08,  count08,  sum09,  count09, sum15, count15);
        entityTemp.setEmployeeCode(moible);

        // The name comes from the first row with this code, whatever its date or type, and stays
        // unset if none exists. A DbException here reaches the caller's catch.
        WorkAlloccationEntity entity = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class).where("employeeCode", "=", moible).findFirst();
        if(entity != null){
            entityTemp.setEmployeeName(entity.getEmployeeName());
        }

        // Visibility sums the ten per-title totals, which include g08 and g09, rather than using
        // countSumAll, which leaves them out. An employee with only g08 rows on the date is
        // therefore shown with countSumAll 0.
        if(count01int + count02int + count03int + count04int + count05int + count06int + count07int + count08int +count09int+count15int > 0){
            entityTemp.setShow(true);
        }
        return  entityTemp;
    }


    /**
     * 根据日期时间查询获取所有数据, 根据人分组
     */
    public static List<MessageTemplateGroupByEmployeeEntity> findActualMsgAllByDate(String date){

        try {
            // Uses the same table-wide grouping as findAllByDateAndEmployee. Employees with only
            // work-allocation rows get zero instant counts and are filtered out.
            List<DbModel> employeeCodes = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class).groupBy("employeeCode").findAll();
            if(employeeCodes != null && employeeCodes.size() > 0){
                List<MessageTemplateGroupByEmployeeEntity> list = new ArrayList<>();
                for (DbModel model : employeeCodes) {
                    String employeeCode = model.getString("employeeCode");
                    MessageTemplateGroupByEmployeeEntity entity = findActualMessageTemplateGroupByEmploloyee(date, employeeCode);
                    if(entity.isShow()){
                        list.add(entity);
                    }

                }
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Unlike findAllByDateAndEmployee, an empty table or a thrown exception gives an empty
        // list rather than null.
        return new ArrayList<>();
    }

    /**
     * 根据员工编号获取工单数据
     */
    private static MessageTemplateGroupByEmployeeEntity findActualMessageTemplateGroupByEmploloyee(String date, String mobile) throws DbException {
        // The counts follow findActualMessageTemplate, limited to one employee. The per-title
        // totals are kept as ints for the check below.
        String countSumHandle = "" + findActualWorkCountByDateAndTitle(date, "","true",mobile );
        String countSumAll = "" + findActualWorkCountByDateAndTitle(date, "","",mobile );
        String sum10 = "" + findActualWorkCountByDateAndTitle(date, "g10","true",mobile );
        int count10int = findActualWorkCountByDateAndTitle(date, "g10","",mobile );
        String count10 = "" + count10int;
        String sum11 = "" + findActualWorkCountByDateAndTitle(date, "g11","true",mobile );
        int count11int = findActualWorkCountByDateAndTitle(date, "g11","",mobile );
        String count11 = "" + count11int;
        String sum12 = "" + findActualWorkCountByDateAndTitle(date, "g12","true",mobile );
        int count12int = findActualWorkCountByDateAndTitle(date, "g12","",mobile );
        String count12 = "" + count12int;
        String sum13 = "" + findActualWorkCountByDateAndTitle(date, "g13","true",mobile );
        int count13int = findActualWorkCountByDateAndTitle(date, "g13","",mobile );
        String count13 = "" + count13int;
        String sum14 = "" + findActualWorkCountByDateAndTitle(date, "g14","true" ,mobile);
        int count14int = findActualWorkCountByDateAndTitle(date, "g14","",mobile );
        String count14 = "" + count14int;
        String sum16 = "" + findActualWorkCountByDateAndTitle(date, "g16","true",mobile );
        int count16int = findActualWorkCountByDateAndTitle(date, "g16","",mobile );
        String count16 = "" + count16int;
        MessageTemplateGroupByEmployeeEntity entity = new MessageTemplateGroupByEmployeeEntity(  date,   countSumHandle,
                countSumAll, sum10,  count10,   sum11,   count11,  sum12,  count12,
                sum13,   count13,  sum14, count14, sum16,   count16);
        entity.setEmployeeCode(mobile);
        // The name is resolved as in the work-allocation builder: from the first row with the
        // code, regardless of date or type.
        WorkAlloccationEntity workAlloccationEntities = MyApp.getMyApp().getDbManager().selector(WorkAlloccationEntity.class).where("employeeCode", "=", mobile).findFirst();
        if(workAlloccationEntities != null){
            entity.setEmployeeName(workAlloccationEntities.getEmployeeName());
        }
        // Shows the entry only if one of the six listed titles has rows. An employee whose instant
        // rows all carry other titles stays hidden even though countSumAll is above zero.
        if(count10int + count11int + count12int + count13int + count14int + count16int > 0){
            entity.setShow(true);
        }
        return  entity;
    }


}
