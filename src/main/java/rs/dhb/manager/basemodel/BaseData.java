package rs.dhb.manager.basemodel;

/** The data part of a paged manager list answer. */
public class BaseData extends PageInfo {
}
