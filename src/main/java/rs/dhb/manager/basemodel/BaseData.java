package rs.dhb.manager.basemodel;

/** Data part of a paged list reply. */
public class BaseData extends PageInfo {
}
