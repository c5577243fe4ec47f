/*
 * Turns JSON text into task, reflect and statistics model objects, with one static method per
 * target type, and checks whether a string carries a "code" of 0 or 1. Each convert method reads
 * the string into a JsonObject with the javax.json reader and hands that object to a Gluon
 * JsonConverter built for the target class, which maps it onto an instance of that class. Any
 * failure on that path is caught and logged at SEVERE with the full input. The caller then gets a
 * freshly constructed default instance instead of an exception. This includes a null or empty
 * string, malformed text or a top-level array. The only shared state is the class logger; every
 * call builds its own reader and converter.
 */
package com.dorrira.task.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.reflect.model.DecisionKinds;
import com.dorrira.reflect.model.DetailReflects;
import com.dorrira.reflect.model.FieldReflects;
import com.dorrira.reflect.model.ListReflects;
import com.dorrira.reflect.model.OrganizationOfReflects;
import com.dorrira.reflect.model.ReflectHandles;
import com.dorrira.reflect.model.WardReflects;
import com.dorrira.tanbinh.StatisticReflectDistricts;
import com.dorrira.tanbinh.StatisticReflectUnits;
import com.dorrira.task.model.task.NumberIncurreds;
import com.dorrira.task.model.taskdetail.TaskDetails;
import com.dorrira.task.model.taskdetail.Tasks;
import com.dorrira.task.model.taskhandling.ChangeHandleRows;
import com.dorrira.task.model.taskhandling.ExpirationDates;
import com.dorrira.task.model.taskhandling.FromDepartmentLists;
import com.dorrira.task.model.taskhandling.ReceiverUsers;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.task.model.taskhandling.WithdrawTasks;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.json.Json;
import javax.json.JsonReader;

public class TaskUtils {

    /**
     * Shared by all methods here. Conversion failures are logged under this class's fully
     * qualified name at SEVERE, so they appear even when finer levels are filtered out.
     */
    private static final Logger LOG = Logger.getLogger(TaskUtils.class.getName());

    /**
     * Parses jsonString into Tasks. Callers get a default new Tasks() instead of an exception when
     * parsing fails, so an empty-looking result can come from an empty payload or from unreadable
     * input; only the log line tells them apart.
     */
    public static Tasks convertTasks(String jsonString) {
        // Starts null and is set either by the converter or by the catch block below.
        Tasks tasks = null;
        // The reader is a try-with-resources resource, so it is closed on both the success and
        // failure paths. new StringReader(null) throws NullPointerException inside the resource
        // declaration, and the catch below still handles it, so a null string takes the same
        // fallback as bad JSON.
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
             // A new converter per call, bound to Tasks.class; nothing is cached between calls.
             JsonConverter<Tasks> taskJsonConverter = new JsonConverter<>(Tasks.class);
             // readObject needs the top level to be a JSON object. An array such as [{"id":1}], an
             // empty string or truncated text throws here, and the converter never runs.
             tasks = taskJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           // The message embeds the whole input string, so a large response produces a long log
           // entry. The prefix text is identical in every method, so the target type can only be
           // inferred from the input itself.
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
           // Null and non-null input end the same way: a new Tasks from its no-argument
           // constructor.
           if(jsonString != null){
           tasks = new Tasks();
           } else{
               tasks = new Tasks();
           }
        }

        return tasks;

    }
    
    /**
     * Same parse-or-default flow as convertTasks, targeting TaskDetails. On any failure, including
     * null input, the caller receives an empty TaskDetails rather than an exception.
     */
    public static TaskDetails convertTaskDetails(String jsonString){
    
         TaskDetails taskDetails = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<TaskDetails> taskDetailsJsonConverter = new JsonConverter<>(TaskDetails.class);
         taskDetails = taskDetailsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           // Either branch yields a new default TaskDetails, so callers see the same result for
           // null and for malformed text.
           if(jsonString != null){
           taskDetails = new TaskDetails();
            } else{
               taskDetails = new TaskDetails();
           }
        }

        return taskDetails;
    
    }
    /**
     * Maps a JSON object onto ChangeHandleRows from the taskhandling model. Failures follow the
     * same log-and-default path as the other converters.
     */
    public static ChangeHandleRows convertChangeHandleRows(String jsonString){
    
         ChangeHandleRows changeHandleRows = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<ChangeHandleRows> changeHandleRowsJsonConverter = new JsonConverter<>(ChangeHandleRows.class);
         changeHandleRows = changeHandleRowsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           changeHandleRows = new ChangeHandleRows();
            } else{
               changeHandleRows = new ChangeHandleRows();
           }
        }

        return changeHandleRows;
    
    }
    
    /**
     * Builds ExpirationDates from a JSON object. Text whose top level is not an object, or a null
     * string, returns a new default ExpirationDates.
     */
    public static ExpirationDates convertExpirationDates(String jsonString){
    
         ExpirationDates expirationDates = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<ExpirationDates> expirationDatesJsonConverter = new JsonConverter<>(ExpirationDates.class);
         expirationDates = expirationDatesJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           expirationDates = new ExpirationDates();
            } else{
               expirationDates = new ExpirationDates();
           }
        }

        return expirationDates;
    
    }
    
    /**
     * Builds FromDepartmentLists from a JSON object, falling back to a new default instance when
     * reading or mapping throws.
     */
    public static FromDepartmentLists convertFromDepartmentLists(String jsonString){
    
         FromDepartmentLists fromDepartmentLists = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<FromDepartmentLists> fromDepartmentListsJsonConverter = new JsonConverter<>(FromDepartmentLists.class);
         fromDepartmentLists = fromDepartmentListsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           fromDepartmentLists = new FromDepartmentLists();
            } else{
               fromDepartmentLists = new FromDepartmentLists();
           }
        }

        return fromDepartmentLists;
    
    }
      
     /**
      * Builds ReceiverUsers the same way. A caller checking for success must inspect the returned
      * object, because this method never signals failure by throwing.
      */
     public static ReceiverUsers convertReceiverUsers(String jsonString){
    
         ReceiverUsers receiverUsers = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<ReceiverUsers> receiverUsersJsonConverter = new JsonConverter<>(ReceiverUsers.class);
         receiverUsers = receiverUsersJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           receiverUsers = new ReceiverUsers();
            } else{
               receiverUsers = new ReceiverUsers();
           }
        }

        return receiverUsers;
    
    }
     /**
      * Builds TaskHandlings from a JSON object. Any exception from reader, parser or converter is
      * caught here and replaced by a new TaskHandlings.
      */
     public static TaskHandlings convertTaskHandlings(String jsonString){
    
         TaskHandlings taskHandlings = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<TaskHandlings> taskHandlingsJsonConverter = new JsonConverter<>(TaskHandlings.class);
         taskHandlings = taskHandlingsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           taskHandlings = new TaskHandlings();
            } else{
               taskHandlings = new TaskHandlings();
           }
        }

        return taskHandlings;
    
    }
     
      /**
       * Builds WithdrawTasks from a JSON object, with the same fallback to a default-constructed
       * WithdrawTasks on failure.
       */
      public static WithdrawTasks convertWithdrawTasks(String jsonString){
    
         WithdrawTasks withdrawTasks = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<WithdrawTasks> withdrawTasksJsonConverter = new JsonConverter<>(WithdrawTasks.class);
         withdrawTasks = withdrawTasksJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           withdrawTasks = new WithdrawTasks();
            } else{
               withdrawTasks = new WithdrawTasks();
           }
        }

        return withdrawTasks;
    
    }
          
     /**
      * Builds NumberIncurreds from the task model package. An empty string throws in readObject
      * and so returns new NumberIncurreds().
      */
     public static NumberIncurreds convertNumberIncurreds(String jsonString){
    
         NumberIncurreds numberIncurreds = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<NumberIncurreds> numberIncurredsJsonConverter = new JsonConverter<>(NumberIncurreds.class);
         numberIncurreds = numberIncurredsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           numberIncurreds = new NumberIncurreds();
            } else{
               numberIncurreds = new NumberIncurreds();
           }
        }

        return numberIncurreds;
    
    }
     
     /**
      * First of the converters for the reflect model types. Each one parses a JSON object and maps
      * it the same way, with the same default-on-failure rule.
      */
     public static FieldReflects convertFieldReflects(String jsonString){
    
         FieldReflects fieldReflects = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<FieldReflects> fieldReflectsJsonConverter = new JsonConverter<>(FieldReflects.class);
         fieldReflects = fieldReflectsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           fieldReflects = new FieldReflects();
            } else{
               fieldReflects = new FieldReflects();
           }
        }

        return fieldReflects;
    
    }
     
     /**
      * Builds ListReflects from a JSON object. A JSON array at the top level is not accepted here
      * even if the type holds a list: the input must be an object.
      */
     public static ListReflects convertListReflects(String jsonString){
    
         ListReflects listReflects = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<ListReflects> listReflectsJsonConverter = new JsonConverter<>(ListReflects.class);
         listReflects = listReflectsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           listReflects = new ListReflects();
            } else{
               listReflects = new ListReflects();
           }
        }

        return listReflects;
    
    }
      /**
       * Builds WardReflects from a JSON object, returning a new default WardReflects when anything
       * in the try block throws.
       */
      public static WardReflects convertWardReflects(String jsonString){
    
         WardReflects wardReflects = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<WardReflects> wardReflectsJsonConverter = new JsonConverter<>(WardReflects.class);
         wardReflects = wardReflectsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           wardReflects = new WardReflects();
            } else{
               wardReflects = new WardReflects();
           }
        }

        return wardReflects;
    
    }
      
        /**
         * Builds DecisionKinds from a JSON object, with the same logging and default-instance
         * fallback.
         */
        public static DecisionKinds convertDecisionKinds(String jsonString){
    
         DecisionKinds decisionKinds = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<DecisionKinds> decisionKindsJsonConverter = new JsonConverter<>(DecisionKinds.class);
         decisionKinds = decisionKindsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           decisionKinds = new DecisionKinds();
            } else{
               decisionKinds = new DecisionKinds();
           }
        }

        return decisionKinds;
    
    }
      /**
       * Builds OrganizationOfReflects from a JSON object. On failure the logged message is the
       * same as in the other methods apart from the embedded input.
       */
      public static OrganizationOfReflects convertOrganizationOfReflects(String jsonString){
    
         OrganizationOfReflects organizationOfReflects = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<OrganizationOfReflects> organizationOfReflectsJsonConverter = new JsonConverter<>(OrganizationOfReflects.class);
         organizationOfReflects = organizationOfReflectsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           organizationOfReflects = new OrganizationOfReflects();
            } else{
               organizationOfReflects = new OrganizationOfReflects();
           }
        }

        return organizationOfReflects;
    
    }
     /**
      * Builds DetailReflects from a JSON object, defaulting to a new DetailReflects on any
      * exception.
      */
     public static DetailReflects convertDetailReflects(String jsonString){
    
         DetailReflects detailReflects = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<DetailReflects> detailReflectsJsonConverter = new JsonConverter<>(DetailReflects.class);
         detailReflects = detailReflectsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           detailReflects = new DetailReflects();
            } else{
               detailReflects = new DetailReflects();
           }
        }

        return detailReflects;
    
    }
     
      /**
       * Builds ReflectHandles from a JSON object, defaulting to a new ReflectHandles on any
       * exception.
       */
      public static ReflectHandles convertReflectHandles(String jsonString){
    
         ReflectHandles reflectHandles = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<ReflectHandles> reflectHandlesJsonConverter = new JsonConverter<>(ReflectHandles.class);
         reflectHandles = reflectHandlesJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           if(jsonString != null){
           reflectHandles = new ReflectHandles();
            } else{
               reflectHandles = new ReflectHandles();
           }
        }

        return reflectHandles;
    
    }
      
        /**
         * Converts to a statistics type from a different package than the task and reflect models.
         * The flow is unchanged: read an object, map it, or fall back.
         */
        public static StatisticReflectDistricts convertStatisticReflectDistricts(String jsonString){
    
         StatisticReflectDistricts statisticReflectDistricts = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<StatisticReflectDistricts> statisticReflectDistrictsJsonConverter = new JsonConverter<>(StatisticReflectDistricts.class);
         statisticReflectDistricts = statisticReflectDistrictsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           
               // This catch block has no null test, but the outcome matches the other methods: any
               // failure yields a new StatisticReflectDistricts.
               statisticReflectDistricts = new StatisticReflectDistricts();
           
        }

        return statisticReflectDistricts;
    
    }
      
        /**
         * Converts to StatisticReflectUnits with the same flow as
         * convertStatisticReflectDistricts.
         */
        public static StatisticReflectUnits convertStatisticReflectUnits(String jsonString){
    
         StatisticReflectUnits statisticReflectUnits = null;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
         JsonConverter<StatisticReflectUnits> statisticReflectUnitsJsonConverter = new JsonConverter<>(StatisticReflectUnits.class);
         statisticReflectUnits = statisticReflectUnitsJsonConverter.readFromJson(reader.readObject());
            
        } catch(Exception ex){
           LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:"+jsonString));
          
           
               // As in convertStatisticReflectDistricts, no branching here: every caught exception
               // leads to a new default StatisticReflectUnits.
               statisticReflectUnits = new StatisticReflectUnits();
           
        }

        return statisticReflectUnits;
    
    }
        
    // true when the response carries a "code":0 or "code":1 field
    public static boolean checkStringJson(String jsonString) {
        // Starts false, so a null input returns false without ever reaching the pattern.
        boolean res = false;
        // An empty string passes this test but gives false, because the matcher finds nothing.
        // Other cases traced through the pattern: {"code":1.5} gives true, since '.' is not a
        // digit, and {"code":"0"} gives false, since a quote follows the colon. {"errorcode":0}
        // also gives false, because a quote must come directly before code.
        if (jsonString != null) {
            // This is a raw pattern match, not a JSON parse. Whitespace around the colon is
            // allowed: {"code": 0} gives true. A longer number that starts with 0 or 1 does not
            // match: {"code":10} gives false. The key can also appear in any nested object.
            if (Pattern.compile("\"code\"\\s*:\\s*[01](?![0-9])").matcher(jsonString).find()) {
                // find() stops at the first match anywhere in the text, so
                // {"code":5,"data":{"code":0}} still gives true from the nested field.
                res = true;
            }
        }

        return res;
    }
}
