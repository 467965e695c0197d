package flow.internal;

/**
 * Joins the source and collector roles, so one object can both yield and accept values.
 */
public interface SharedFlowCollector extends FlowSource, FlowCollector {}
